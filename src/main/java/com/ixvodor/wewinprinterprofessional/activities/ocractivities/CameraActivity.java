package com.ixvodor.wewinprinterprofessional.activities.ocractivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.base.model.binding.activity.BaseActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.CameraOperation;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCameraBinding;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Photo page of the editor's recognition function: a photo taken with the camera or picked from
 * the gallery is shown and read, and its content goes back to the editor as the "result" extra
 * with "type" 0, which the editor adds as a text element.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CameraActivity";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_TYPE = "type";
    /**
     * The element the result becomes: 0 text.
     */
    private static final int TYPE_TEXT = 0;
    /**
     * Every code type the scan kit reads.
     */
    private static final int ALL_SCAN_TYPES = 8191;

    private final CameraOperation cameraOperation = new CameraOperation();
    private final ActivityResultLauncher<PickVisualMediaRequest> pickLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onImagePicked);
    private ActivityCameraBinding binding;
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cameraPreview.getHolder().addCallback(this);
        binding.backButton.setOnClickListener(v -> finish());
        binding.btnTakePhoto.setOnClickListener(v -> takePhoto());
        binding.imgBtn.setOnClickListener(v -> pickLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build()));
        binding.scanLight.setOnCheckedChangeListener((buttonView, isChecked) -> switchLight(isChecked));
        binding.imageView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceReady) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        cameraOperation.close();
        binding.scanLight.setChecked(false);
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        cameraOperation.close();
    }

    private void openCamera() {
        try {
            if (!cameraOperation.isOpened()) {
                cameraOperation.open(binding.cameraPreview.getHolder());
            }
            cameraOperation.startPreview();
            binding.imageView.setVisibility(View.GONE);
        } catch (IOException | RuntimeException e) {
            // Without a camera, photos can still be picked from the gallery.
            Timber.tag(TAG).w(e);
        }
    }

    private void switchLight(boolean on) {
        Camera.Parameters parameters = cameraOperation.getParameters();
        if (parameters == null) {
            return;
        }
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        cameraOperation.setParameters(parameters);
    }

    private void takePhoto() {
        if (!cameraOperation.isOpened()) {
            return;
        }
        binding.btnTakePhoto.setEnabled(false);
        try {
            cameraOperation.takePicture((data, camera) -> {
                binding.btnTakePhoto.setEnabled(true);
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    bitmap = rotate(bitmap, cameraOperation.getCaptureRotationDegrees());
                }
                readPhoto(bitmap);
            });
        } catch (RuntimeException e) {
            binding.btnTakePhoto.setEnabled(true);
            Timber.tag(TAG).w(e);
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            Timber.tag(TAG).w(e);
        }
        readPhoto(bitmap);
    }

    /**
     * Shows the photo and returns what was read from it; with nothing read the page stays open
     * for another photo.
     */
    private void readPhoto(Bitmap bitmap) {
        if (bitmap == null) {
            restartPreview();
            return;
        }
        binding.imageView.setImageBitmap(bitmap);
        binding.imageView.setVisibility(View.VISIBLE);
        HmsScan[] scans = ScanUtil.decodeWithBitmap(this, bitmap,
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(ALL_SCAN_TYPES).setPhotoMode(true).create());
        if (scans != null) {
            for (HmsScan scan : scans) {
                if (scan != null && !TextUtils.isEmpty(scan.getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT, scan.getOriginalValue());
                    intent.putExtra(EXTRA_TYPE, TYPE_TEXT);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
        }
        Toast.makeText(this, R.string.recognition_failed, Toast.LENGTH_SHORT).show();
        restartPreview();
    }

    private void restartPreview() {
        binding.imageView.setVisibility(View.GONE);
        if (cameraOperation.isOpened()) {
            cameraOperation.startPreview();
        }
    }
}
