// Stand-in for Huawei Scan Kit (com.huawei.hms.ml.scan), which the registry does not serve: only the members this app calls.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the codes in a frame with ZXing (every format ZXing reads, whatever the type mask). The
 * suggested zoom of each result is 1.0: ZXing gives no zoom advice.
 */
public class HmsScanAnalyzer {

    private static final double NO_ZOOM_CHANGE = 1.0;

    private final HmsScanAnalyzerOptions options;

    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
        this.options = options;
    }

    /** The codes found, keyed 0, 1, ...; empty when there is none. */
    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        List<HmsScan> found = decode(frame);
        SparseArray<HmsScan> result = new SparseArray<>();
        for (int i = 0; i < found.size(); i++) {
            result.put(i, found.get(i));
        }
        return result;
    }

    /** Decodes on a background thread; the task's success listener gets the codes (maybe none). */
    public Task<List<HmsScan>> analyzInAsyn(MLFrame frame) {
        return Task.callInBackground(() -> decode(frame));
    }

    private List<HmsScan> decode(MLFrame frame) {
        Bitmap bitmap = frame == null ? null : frame.getPreviewBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return new ArrayList<>();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options != null && options.photoMode) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        List<HmsScan> found = new ArrayList<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image, hints);
            for (Result result : Arrays.asList(results)) {
                found.add(new HmsScan(result.getText(), NO_ZOOM_CHANGE));
            }
        } catch (NotFoundException e) {
            // No code in this frame.
        }
        return found;
    }
}
