/*
 * Turns a camera shot or a picked gallery image into text with Tesseract, then swaps the content
 * view to a result page built from a second binding. The camera opens once the preview surface
 * exists and again on each resume while the surface stands. Both pausing and destroying the
 * surface close it. readPhoto is where both image paths meet. It restarts the preview on any
 * failure, so the page stays usable for another photo. resultType is shared between the tab
 * handler and the confirm button, which returns the edited words in the form the chosen tab needs.
 */
package com.ixvodor.wewinprinterprofessional.activities.ocractivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.CameraOperation;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCameraBinding;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityOcrResultBinding;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI1;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * Photo page of the editor's recognition function: the words of a photo taken with the camera or
 * picked from the gallery are read and shown on the result page, where they can be edited and
 * made a text, a barcode or a QR code; they go back to the editor as the "result" extra with that
 * "type" (0, 1 or 2).
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CameraActivity";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_TYPE = "type";
    /**
     * The element the result becomes: 0 text, 1 barcode, 2 QR code.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_BARCODE = 1;
    private static final int TYPE_QR_CODE = 2;

    /**
     * Kept for the whole activity; openCamera checks isOpened, so repeated calls from
     * surfaceCreated and onResume do not reopen it.
     */
    private final CameraOperation cameraOperation = new CameraOperation();
    private final ActivityResultLauncher<PickVisualMediaRequest> pickLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onImagePicked);
    /**
     * Kept after the result page replaces the content, so that page's back button can put the
     * camera layout back.
     */
    private ActivityCameraBinding binding;
    /**
     * Set only by the surface callbacks. The first onResume runs before the surface exists and
     * leaves opening to surfaceCreated.
     */
    private boolean surfaceReady;
    /**
     * The last tab chosen; showResult sets it back to text for each new result.
     */
    private int resultType = TYPE_TEXT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered once for the activity's lifetime and never removed, so every later surface
        // creation opens the camera again.
        binding.cameraPreview.getHolder().addCallback(this);
        binding.backButton.setOnClickListener(v -> finish());
        binding.btnTakePhoto.setOnClickListener(v -> takePhoto());
        binding.imgBtn.setOnClickListener(v -> pickLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build()));
        // Unchecking the switch in onPause also fires this listener, which calls switchLight with
        // false.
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
        // This runs after close, so the torch request from the listener meets a closed camera.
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
            // Only an unopened camera is opened. The preview is started every time, because the
            // camera stops its preview after taking a picture.
            if (!cameraOperation.isOpened()) {
                cameraOperation.open(binding.cameraPreview.getHolder());
            }
            cameraOperation.startPreview();
            // Hides the last photo once the live preview is back.
            binding.imageView.setVisibility(View.GONE);
        } catch (IOException | RuntimeException e) {
            // Without a camera, photos can still be picked from the gallery.
            Timber.tag(TAG).w(e);
        }
    }

    private void switchLight(boolean on) {
        Camera.Parameters parameters = cameraOperation.getParameters();
        // With no parameters available the switch changes nothing on the camera.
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
        // The button stays disabled until the picture callback runs, or until takePicture throws,
        // so a second tap cannot start another capture.
        binding.btnTakePhoto.setEnabled(false);
        try {
            cameraOperation.takePicture((data, camera) -> {
                binding.btnTakePhoto.setEnabled(true);
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    // Turned by the capture rotation CameraOperation reports, so recognition sees
                    // the picture in that orientation.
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
        // For example, 0 or 360 returns the same bitmap uncopied, while 90 builds a new, filtered
        // bitmap whose width and height are swapped.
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
        // A failed open or decode leaves bitmap null, and readPhoto then just restarts the
        // preview.
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            Timber.tag(TAG).w(e);
        }
        readPhoto(bitmap);
    }

    /**
     * Shows the photo and the words read from it on the result page; with nothing read the page
     * stays open for another photo.
     */
    private void readPhoto(Bitmap bitmap) {
        // No photo gives no toast; only a photo with no words read shows the failure message.
        if (bitmap == null) {
            restartPreview();
            return;
        }
        binding.imageView.setImageBitmap(bitmap);
        binding.imageView.setVisibility(View.VISIBLE);
        String words = recogniseWords(bitmap);
        if (TextUtils.isEmpty(words)) {
            Toast.makeText(this, R.string.recognition_failed, Toast.LENGTH_SHORT).show();
            restartPreview();
            return;
        }
        showResult(words);
    }

    /**
     * The text recognition engine: Tesseract (tess4j over the system's libtesseract), English, with
     * the data path the library finds itself (TESSDATA_PREFIX or its installed tessdata). Returns
     * the lines read, trimmed and without blank ones; empty when nothing was read.
     */
    private static String recogniseWords(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // One byte per pixel, allocated direct so its memory can be handed to the native library.
        ByteBuffer grey = ByteBuffer.allocateDirect(pixels.length);
        for (int p : pixels) {
            // Luma weights summing to 1000, with alpha ignored. For example, pure red 255 gives
            // 255*299/1000 = 76, and white gives 255.
            grey.put((byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000));
        }
        // Sets the limit to the pixel count and the position back to 0, so the whole buffer is
        // read from its start.
        grey.flip();
        ITessAPI.TessBaseAPI api = TessAPI1.TessBaseAPICreate();
        try {
            // A non-zero return means the engine did not initialise; the empty string leads
            // readPhoto to the failure toast.
            if (TessAPI1.TessBaseAPIInit3(api, null, "eng") != 0) {
                return "";
            }
            // One byte per pixel and width bytes per row, matching the buffer built above.
            TessAPI1.TessBaseAPISetImage(api, grey, width, height, 1, width);
            Pointer text = TessAPI1.TessBaseAPIGetUTF8Text(api);
            if (text == null) {
                return "";
            }
            StringBuilder words = new StringBuilder();
            // For example, "  AB \n\n C" becomes "AB\nC".
            for (String line : text.getString(0, "UTF-8").split("\n")) {
                if (!line.trim().isEmpty()) {
                    words.append(words.length() > 0 ? "\n" : "").append(line.trim());
                }
            }
            // The native text is freed once it has been copied into a Java string.
            TessAPI1.TessDeleteText(text);
            return words.toString();
        } finally {
            // Runs on every exit, including the early empty returns, so the engine is always
            // deleted.
            TessAPI1.TessBaseAPIDelete(api);
        }
    }

    /**
     * The result page: the words in an editable field, and tabs for the element they become, with
     * the barcode or QR code shown; confirming returns them to the editor.
     */
    private void showResult(String words) {
        ActivityOcrResultBinding result = ActivityOcrResultBinding.inflate(getLayoutInflater());
        // The result page replaces the camera layout inside this same activity rather than opening
        // another page.
        setContentView(result.getRoot());
        result.textEdit.setText(words);
        result.backButton.setOnClickListener(v -> {
            // Goes back to the camera layout and resumes the preview for another photo.
            setContentView(binding.getRoot());
            restartPreview();
        });
        result.tabBarTextBtn.setOnClickListener(v -> chooseType(result, TYPE_TEXT));
        result.tabBarCodeBtn.setOnClickListener(v -> chooseType(result, TYPE_BARCODE));
        result.tabBarErCodeBtn.setOnClickListener(v -> chooseType(result, TYPE_QR_CODE));
        result.confirmButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Read through resultWords, so a barcode result returns its lines joined with spaces.
            intent.putExtra(EXTRA_RESULT, resultWords(result));
            intent.putExtra(EXTRA_TYPE, resultType);
            setResult(RESULT_OK, intent);
            finish();
        });
        // Starts on the text tab, which also resets the type left by an earlier result.
        chooseType(result, TYPE_TEXT);
    }

    private void chooseType(ActivityOcrResultBinding result, int type) {
        resultType = type;
        // Read after resultType is set, so the barcode tab receives the joined single-line words.
        String words = resultWords(result);
        result.tabBarTextBtn.setSelected(type == TYPE_TEXT);
        result.tabBarCodeBtn.setSelected(type == TYPE_BARCODE);
        result.tabBarErCodeBtn.setSelected(type == TYPE_QR_CODE);
        result.barCodeView.setVisibility(type == TYPE_BARCODE ? View.VISIBLE : View.GONE);
        result.erCodeView.setVisibility(type == TYPE_QR_CODE ? View.VISIBLE : View.GONE);
        if (type == TYPE_BARCODE) {
            try {
                // Drawn at 600 by 160 from the words as they are when the tab is chosen.
                result.barCodeView.setImageBitmap(UtilsConfig.CreateOneDCode(words, 600, 160));
            } catch (WriterException | IllegalArgumentException e) {
                // Words that Code 128 cannot hold show no barcode.
                result.barCodeView.setImageBitmap(null);
            }
        } else if (type == TYPE_QR_CODE) {
            // Uses the unjoined words, so line breaks stay inside the QR code.
            result.erCodeView.setImageBitmap(new CreateCodeHelper().CreateQRCodeByMultiple(words, 8, false,
                    ErrorCorrectionLevel.M, BarcodeFormat.QR_CODE));
        }
    }

    /**
     * The words as the chosen element takes them: a barcode holds one line, so its lines are
     * joined with spaces.
     */
    private String resultWords(ActivityOcrResultBinding result) {
        String words = result.textEdit.getText().toString();
        // For example, "AB\nC" returns "AB C" for a barcode and is unchanged for text or a QR
        // code.
        return resultType == TYPE_BARCODE ? words.replace('\n', ' ') : words;
    }

    private void restartPreview() {
        binding.imageView.setVisibility(View.GONE);
        // Without an open camera, only the photo is hidden and the gallery remains the way in.
        if (cameraOperation.isOpened()) {
            cameraOperation.startPreview();
        }
    }
}
