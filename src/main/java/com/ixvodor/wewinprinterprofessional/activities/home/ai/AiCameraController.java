/*
 * Ties a CameraOperation to the lifecycle of a SurfaceView. bind sizes the preview and registers
 * for surface events. The camera opens once the surface exists and closes when the surface goes
 * away or the screen pauses. A surfaceReady flag lets onResume and restartPreview reopen the
 * camera only while a surface is available. Failures in open, preview and capture are caught and
 * reported through Callback instead of being thrown.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixvodor.wewinprinterprofessional.activities.hwscan.CameraOperation;

import java.io.IOException;

final class AiCameraController implements SurfaceHolder.Callback {

    interface Callback {
        void onCameraReady();

        void onCameraError(@NonNull Exception exception);

        void onTakePictureFailed(@NonNull RuntimeException exception);
    }

    private final Context context;
    private final SurfaceView surfaceView;
    private final Callback callback;
    private final CameraOperation cameraOperation;

    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; release also clears it.
     */
    private boolean surfaceReady;

    AiCameraController(@NonNull Context context,
                       @NonNull SurfaceView surfaceView,
                       @NonNull Callback callback) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.callback = callback;
        cameraOperation = new CameraOperation();
    }

    /**
     * Must run before the surface is created, because openCamera does nothing while surfaceHolder
     * is null.
     */
    void bind() {
        adjustSurface(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * The surface can outlive a pause, in which case no surfaceCreated arrives, so the camera is
     * reopened here.
     */
    void onResume() {
        if (surfaceReady && !cameraOperation.isOpened()) {
            openCamera();
        }
    }

    void onPause() {
        cameraOperation.close();
    }

    void release() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        cameraOperation.close();
        surfaceHolder = null;
        surfaceReady = false;
    }

    /**
     * Returns false when getParameters gives null or when applying the mode throws; true means the
     * mode was set.
     */
    boolean toggleFlash(boolean enabled) {
        Camera.Parameters parameters = cameraOperation.getParameters();
        if (parameters == null) {
            return false;
        }
        try {
            parameters.setFlashMode(enabled
                    ? Camera.Parameters.FLASH_MODE_TORCH
                    : Camera.Parameters.FLASH_MODE_OFF);
            cameraOperation.setParameters(parameters);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    void takePicture(@NonNull Camera.PictureCallback pictureCallback) {
        try {
            cameraOperation.takePicture(pictureCallback);
        } catch (RuntimeException exception) {
            callback.onTakePictureFailed(exception);
        }
    }

    /**
     * If the camera is closed while the surface still exists, it reopens the camera and reports
     * whether it is now open. Otherwise it restarts the preview and returns that result.
     */
    boolean restartPreview() {
        if (!cameraOperation.isOpened()) {
            if (surfaceReady) {
                openCamera();
                return cameraOperation.isOpened();
            }
            return false;
        }
        try {
            return cameraOperation.startPreview();
        } catch (RuntimeException exception) {
            callback.onCameraError(exception);
            return false;
        }
    }

    int getCaptureRotationDegrees() {
        return cameraOperation.getCaptureRotationDegrees();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing surfaceReady stops onResume and restartPreview from reopening the camera until
        // a new surface is created.
        surfaceReady = false;
        cameraOperation.close();
    }

    private void openCamera() {
        if (surfaceHolder == null) {
            return;
        }
        // When the camera is already open, only the preview restarts, and a false result here
        // reports neither ready nor error.
        if (cameraOperation.isOpened()) {
            try {
                if (cameraOperation.startPreview()) {
                    callback.onCameraReady();
                }
            } catch (RuntimeException exception) {
                callback.onCameraError(exception);
            }
            return;
        }

        try {
            cameraOperation.open(surfaceHolder);
            if (cameraOperation.startPreview()) {
                callback.onCameraReady();
            } else {
                // A preview that fails without throwing is still reported as an error.
                callback.onCameraError(new IllegalStateException("Failed to start camera preview"));
            }
        } catch (IOException | RuntimeException exception) {
            callback.onCameraError(exception);
        }
    }

    // Scales the preview to a 1080x1920 aspect ratio that covers the screen, centering the overflow.
    private void adjustSurface(@NonNull SurfaceView cameraPreview) {
        // The cast requires the SurfaceView to sit in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraPreview.getLayoutParams();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the system bar areas, so the preview covers the whole physical
        // display.
        display.getRealSize(size);
        float screenWidth = size.x;
        float screenHeight = size.y;

        float widthRatio = screenWidth / 1080f;
        float heightRatio = screenHeight / 1920f;
        // Example: a 1080x2400 screen gives ratios 1.0 and 1.25, so the else branch scales the
        // width to 1350 and sets leftMargin to -135, cropping 135 px on each side.
        if (widthRatio > heightRatio) {
            int scaledHeight = (int) (widthRatio * 1920f);
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = scaledHeight;
            int translationY = (int) (-(scaledHeight - screenHeight) / 2);
            if (translationY < 0) {
                layoutParams.topMargin = translationY;
            }
        } else {
            int scaledWidth = (int) (heightRatio * 1080f);
            layoutParams.width = scaledWidth;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            int translationX = (int) (-(scaledWidth - screenWidth) / 2);
            // The margin is set only when the offset is negative. Equal ratios, as on a 1440x2560
            // screen, give an offset of 0 and leave the existing margin unchanged.
            if (translationX < 0) {
                layoutParams.leftMargin = translationX;
            }
        }
        cameraPreview.setLayoutParams(layoutParams);
    }
}
