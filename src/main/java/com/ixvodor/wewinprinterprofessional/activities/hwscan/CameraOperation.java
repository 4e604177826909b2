package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The back camera of the scan and photo pages, in portrait: opens it on a preview surface, runs the
 * preview, hands single preview frames (NV21) to a decode handler, and takes pictures.
 */
public class CameraOperation {
    private static final String TAG = "CameraOperation";
    /**
     * Preview and picture sizes are chosen against this frame, the one the pages lay the preview
     * out for.
     */
    private static final int TARGET_WIDTH = 1920;
    private static final int TARGET_HEIGHT = 1080;

    private Camera camera;
    private int cameraOrientation;
    private boolean previewing;

    /**
     * Opens the back camera (the first camera when there is no back one) on the surface. An already
     * open camera is closed first.
     */
    public synchronized void open(SurfaceHolder holder) throws IOException {
        close();
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        if (camera == null) {
            throw new IOException("no camera");
        }
        Camera.getCameraInfo(cameraId, info);
        cameraOrientation = info.orientation;
        try {
            configure(camera);
            // Pages are portrait, so the preview turns by the sensor's mounting angle.
            camera.setDisplayOrientation(cameraOrientation);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            close();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    private void configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        CameraCaptureConfig.SizeOption previewSize = CameraCaptureConfig.choosePictureSize(
                toOptions(parameters.getSupportedPreviewSizes()), TARGET_WIDTH, TARGET_HEIGHT);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        CameraCaptureConfig.SizeOption pictureSize = CameraCaptureConfig.choosePictureSize(
                toOptions(parameters.getSupportedPictureSizes()), TARGET_WIDTH, TARGET_HEIGHT);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        parameters.setPictureFormat(CameraCaptureConfig.choosePictureFormat(parameters.getSupportedPictureFormats()));
        String focusMode = CameraCaptureConfig.chooseFocusMode(parameters.getSupportedFocusModes());
        if (focusMode != null) {
            parameters.setFocusMode(focusMode);
        }
        camera.setParameters(parameters);
    }

    private static List<CameraCaptureConfig.SizeOption> toOptions(List<Camera.Size> sizes) {
        List<CameraCaptureConfig.SizeOption> options = new ArrayList<>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                options.add(CameraCaptureConfig.fromCameraSize(size));
            }
        }
        return options;
    }

    public synchronized boolean isOpened() {
        return camera != null;
    }

    public synchronized void close() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e);
        }
        camera.release();
        camera = null;
        previewing = false;
    }

    /**
     * @return whether the preview runs; false when the camera is not open
     */
    public synchronized boolean startPreview() {
        if (camera == null) {
            return false;
        }
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
        return true;
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The camera's parameters, or null while it is closed.
     */
    public synchronized Camera.Parameters getParameters() {
        return camera == null ? null : camera.getParameters();
    }

    public synchronized void setParameters(Camera.Parameters parameters) {
        if (camera != null && parameters != null) {
            camera.setParameters(parameters);
        }
    }

    /**
     * Takes a JPEG picture; the preview stops until startPreview is called again.
     *
     * @throws IllegalStateException when the camera is not open
     */
    public synchronized void takePicture(Camera.PictureCallback callback) {
        if (camera == null) {
            throw new IllegalStateException("camera not opened");
        }
        camera.takePicture(null, null, callback);
        previewing = false;
    }

    /**
     * Clockwise rotation that turns a taken picture upright on the portrait page.
     */
    public synchronized int getCaptureRotationDegrees() {
        return cameraOrientation;
    }

    /**
     * Sends the next preview frame to the handler: arg1 width, arg2 height, obj the NV21 bytes.
     * A zoom other than 1 first sets the nearest zoom step the camera offers.
     */
    public synchronized void callbackFrame(Handler handler, double zoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters != null && parameters.isZoomSupported()) {
            int zoomIndex = zoomIndex(parameters.getZoomRatios(), zoom);
            if (zoomIndex != parameters.getZoom() && zoomIndex <= parameters.getMaxZoom()) {
                parameters.setZoom(zoomIndex);
                camera.setParameters(parameters);
            }
        }
        camera.setOneShotPreviewCallback((data, frameCamera) -> {
            Camera.Size size;
            try {
                size = frameCamera.getParameters().getPreviewSize();
            } catch (RuntimeException e) {
                // The camera was released between the frame and this callback.
                return;
            }
            Message message = handler.obtainMessage();
            message.arg1 = size.width;
            message.arg2 = size.height;
            message.obj = data;
            message.sendToTarget();
        });
    }

    /**
     * Index of the zoom ratio (in hundredths) closest to the wanted factor; 0 without ratios.
     */
    private static int zoomIndex(List<Integer> zoomRatios, double zoom) {
        if (zoomRatios == null || zoomRatios.isEmpty()) {
            return 0;
        }
        int wanted = (int) Math.round(zoom * 100);
        int best = 0;
        for (int i = 1; i < zoomRatios.size(); i++) {
            if (Math.abs(zoomRatios.get(i) - wanted) < Math.abs(zoomRatios.get(best) - wanted)) {
                best = i;
            }
        }
        return best;
    }
}
