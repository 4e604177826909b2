/*
 * Runs a full-screen camera page that turns either a new camera shot or a picked gallery image
 * into a file path and opens a recognition page with it. Button taps arrive as view-model events,
 * and the camera is driven through AiCameraController, whose callbacks set the cameraReady flag
 * that gates every capture. A capture is written to a cache file named by AiCameraPrintStorage and
 * passed through RecognitionImageInputNormalizer. It is then wrapped in AiCameraPrintResult and
 * launched through RecognitionPageContract, and that page's result code decides whether preview
 * restarts or the activity finishes. Capture files left from earlier runs are deleted from the
 * cache directory at startup.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityAiCameraPrintBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Binding-based AI capture page.
 */
public class AiCameraPrintActivity extends BaseBindingActivity<ActivityAiCameraPrintBinding, AiCameraPrintViewModel>
        implements AiCameraController.Callback {

    /**
     * These view references are copied from the binding in initData and read by the insets
     * listener and the flash icon sync, so they stay null until initData has run.
     */
    private View topInsetSpacerView;
    private ImageView closeButtonView;
    private LinearLayout topBarLayout;
    private LinearLayout bottomActionLayout;
    private ImageView lightIconView;
    /**
     * Read once from the launching intent, may be null, and is passed unchanged to every
     * recognition launch.
     */
    private String recognizedLabelName;
    private AiCameraController cameraController;
    /**
     * True only after onCameraReady or a successful restartPreview, and cleared on pause, camera
     * error and failed capture; takePhoto does nothing while it is false.
     */
    private boolean cameraReady;

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the picked Uri, or null when nothing is picked, goes to
     * handleGalleryUri.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickLauncher =
        registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::handleGalleryUri);
    /**
     * Any other result code is ignored here, because the camera path already restarts preview
     * right after it launches the recognition page.
     */
    private final ActivityResultLauncher<Intent> recognitionLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 2002: continue capturing, 2003: close the camera page
            if (result.getResultCode() == 2002) {
                restartPreview();
                return;
            }
            if (result.getResultCode() == 2003) {
                finish();
            }
        });

    private final OnResultCallbackListener<LocalMedia> photoCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ai_camera_print;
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
    public AiCameraPrintViewModel initViewModel() {
        // A custom factory is needed because the view model's constructor takes an Application and
        // an HttpRepository, which the default factory cannot supply.
        return new ViewModelProvider(this, AppUIFactory.get()).get(AiCameraPrintViewModel.class);
    }

    @Override
    public void initData() {
        enableEdgeToEdge();
        // Runs before this session has taken any capture, so only files from earlier sessions
        // match and are deleted.
        cleanupStaleCameraFiles();
        topInsetSpacerView = binding.aiCameraTopInsetSpacer;
        closeButtonView = binding.aiCameraCloseButton;
        topBarLayout = binding.aiCameraTopBar;
        bottomActionLayout = binding.aiCameraBottomActions;
        lightIconView = binding.aiCameraFlashIcon;
        recognizedLabelName = getIntent().getStringExtra("extra_recognized_label_name");
        // The activity passes itself as the callback, so readiness and failures come back through
        // onCameraReady, onCameraError and onTakePictureFailed.
        cameraController = new AiCameraController(this, binding.surfaceView, this);
        cameraController.bind();
        // Must follow the view assignments above, because the listener reads those fields and
        // applyInsets captures bottomActionLayout's current bottom padding.
        applyInsets();
        // Matches the icon alpha to the stored flashOn value before the first tap.
        syncFlashIcon();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each view-model event maps to one action; the pick event hands pickLauncher to
        // MainActivityHelper so that the picked image still arrives at handleGalleryUri.
        viewModel.closeEvent.observe(this, value -> finish());
        viewModel.lightEvent.observe(this, value -> toggleFlash());
        viewModel.takeEvent.observe(this, value -> takePhoto());
        viewModel.pickEvent.observe(this, value -> MainActivityHelper.requestPhoto(pickLauncher));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraController != null) {
            cameraController.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Both flags are cleared before the controller pauses, so a tap after pause cannot start a
        // capture and an unfinished capture cannot leave takingPhoto stuck at true after resume.
        cameraReady = false;
        viewModel.takingPhoto.set(false);
        if (cameraController != null) {
            cameraController.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cameraController != null) {
            cameraController.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCameraReady() {
        cameraReady = true;
    }

    @Override
    public void onCameraError(Exception e) {
        // Clears both flags without retrying, so capture stays blocked until onCameraReady is
        // called again.
        cameraReady = false;
        viewModel.takingPhoto.set(false);
        Timber.tag("AiCameraPrint").e(e, "Failed to open camera");
    }

    @Override
    public void onTakePictureFailed(RuntimeException e) {
        // Unlike onCameraError, this path tries restartPreview, and its return value decides
        // whether capture is allowed again.
        viewModel.takingPhoto.set(false);
        cameraReady = false;
        Timber.tag("AiCameraPrint").e(e, "Failed to take picture");
        restartPreview();
    }

    private void enableEdgeToEdge() {
        // Lets content draw behind transparent status and navigation bars; passing false for light
        // appearance keeps the bar icons light-coloured.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
    }

    private void applyInsets() {
        // Read once outside the listener so each inset pass adds to the original padding; for a
        // base of 24 and a bottom inset of 48, every pass gives 72 rather than growing to 120, 168
        // and so on.
        final int bottomBasePadding = bottomActionLayout.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(binding.aiCameraRoot, (view, windowInsets) -> {
            // The union of status bar, navigation bar and cutout insets, so each side gets the
            // largest of the three.
            Insets systemInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.navigationBars()
                    | WindowInsetsCompat.Type.displayCutout()
            );
            // A top base of 0 means the top inset goes entirely into the spacer height, while the
            // top bar keeps its own top and bottom padding.
            AiCameraPrintInsetsRule.LayoutInsets layoutInsets = AiCameraPrintInsetsRule.calculate(
                systemInsets.left,
                systemInsets.right,
                systemInsets.top,
                systemInsets.bottom,
                0,
                bottomBasePadding
            );
            ViewGroup.LayoutParams topSpacerParams = topInsetSpacerView.getLayoutParams();
            topSpacerParams.height = layoutInsets.topSpacerHeight;
            topInsetSpacerView.setLayoutParams(topSpacerParams);
            topBarLayout.setPadding(
                layoutInsets.topContainerPaddingLeft,
                topBarLayout.getPaddingTop(),
                layoutInsets.topContainerPaddingRight,
                topBarLayout.getPaddingBottom()
            );
            bottomActionLayout.setPadding(
                layoutInsets.bottomContainerPaddingLeft,
                bottomActionLayout.getPaddingTop(),
                layoutInsets.bottomContainerPaddingRight,
                layoutInsets.bottomContainerPaddingBottom
            );
            // Returned unconsumed so child views still receive the insets.
            return windowInsets;
        });
        // Asks for an immediate inset pass so the layout is adjusted without waiting for the next
        // system change.
        ViewCompat.requestApplyInsets(binding.aiCameraRoot);
    }

    private void toggleFlash() {
        // A null flashOn counts as off, so the first tap asks for on.
        boolean nextValue = !Boolean.TRUE.equals(viewModel.flashOn.get());
        // State and icon change only when the controller reports success, so a refused toggle
        // leaves both as they were.
        if (cameraController != null && cameraController.toggleFlash(nextValue)) {
            viewModel.flashOn.set(nextValue);
            syncFlashIcon();
        }
    }

    private void syncFlashIcon() {
        if (lightIconView == null) {
            return;
        }
        // Full opacity when the flash is on, dimmed to 0.6 when it is off.
        lightIconView.setAlpha(Boolean.TRUE.equals(viewModel.flashOn.get()) ? 1.0f : 0.6f);
    }

    private void takePhoto() {
        // Capture needs a ready camera, no capture in progress and a live controller.
        if (!cameraReady || Boolean.TRUE.equals(viewModel.takingPhoto.get()) || cameraController == null) {
            return;
        }
        // Set before the call so a second tap is rejected until handlePictureTaken or
        // onTakePictureFailed resets it.
        viewModel.takingPhoto.set(true);
        cameraController.takePicture(this::handlePictureTaken);
    }

    private void handlePictureTaken(byte[] data, Camera camera) {
        // Reset first so that every outcome below, success or failure, unblocks the next capture.
        viewModel.takingPhoto.set(false);
        if (data == null || data.length == 0) {
            restartPreview();
            return;
        }
        String filePath = saveCameraCapture(data);
        if (filePath == null) {
            restartPreview();
            return;
        }
        File cacheDir = getCacheDir();
        // Uses rotation 0 when the controller is gone; the normalizer's returned path is what gets
        // forwarded.
        String normalizedPath = RecognitionImageInputNormalizer.normalize(
            cacheDir,
            filePath,
            cameraController == null ? 0 : cameraController.getCaptureRotationDegrees(),
            false
        );
        onImageReady(AiCameraPrintResult.camera(normalizedPath));
        // Preview restarts right after launching, whatever the recognition page later returns.
        restartPreview();
    }

    private void restartPreview() {
        // cameraReady mirrors whether the restart succeeded and is false when there is no
        // controller.
        cameraReady = cameraController != null && cameraController.restartPreview();
    }

    private void handleGalleryUri(Uri uri) {
        if (uri == null) {
            return;
        }
        // When no file path comes back, the pick ends silently with no message.
        String filePath = convertUriToFilePath(uri);
        if (filePath == null) {
            return;
        }
        // The three-argument overload with rotation 0 is used, and the original Uri string is kept
        // as sourceUri.
        String normalizedPath = RecognitionImageInputNormalizer.normalize(getCacheDir(), filePath, 0);
        onImageReady(AiCameraPrintResult.gallery(normalizedPath, uri.toString()));
    }

    private void onImageReady(AiCameraPrintResult result) {
        // Only the path, source and label are passed on; the result's sourceUri and bitmap are not
        // forwarded.
        Intent intent = RecognitionPageContract.buildIntent(
            this,
            result.path,
            result.source,
            recognizedLabelName
        );
        recognitionLauncher.launch(intent);
    }

    private String saveCameraCapture(byte[] pictureData) {
        File cameraFile = AiCameraPrintStorage.buildCameraOutputFile(getCacheDir(), System.currentTimeMillis());
        // Try-with-resources closes the stream on both paths; on IOException null is returned and
        // a partly written file keeps the owned name pattern, so the next startup cleanup removes
        // it.
        try (FileOutputStream fos = new FileOutputStream(cameraFile)) {
            fos.write(pictureData);
            fos.flush();
            return cameraFile.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void cleanupStaleCameraFiles() {
        // listFiles returns null when the directory cannot be read, which skips the cleanup.
        File[] staleFiles = getCacheDir().listFiles();
        if (staleFiles == null) {
            return;
        }
        for (File staleFile : staleFiles) {
            // Only files matching the capture prefix and .jpg suffix are deleted, so other cache
            // files are left alone.
            if (!AiCameraPrintStorage.isOwnedTempFile(staleFile)) {
                continue;
            }
            // A failed delete is logged and the loop goes on to the next file.
            if (!staleFile.delete()) {
                Timber.tag("AiCameraPrint").w("Failed to delete stale temp file: %s", staleFile.getAbsolutePath());
            }
        }
    }

}
