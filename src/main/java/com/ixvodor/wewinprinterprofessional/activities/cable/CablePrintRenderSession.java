/*
 * Renders a cable template for printing from a snapshot taken when the session is created, drawing
 * through the given CableCanvasView. render and createPrintBitmap post their work to the main
 * thread and report through the callback. createPrintRecordBitmap draws on the caller's thread.
 * After release, posted renders report an error and the record bitmap is null.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRenderSession;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

public final class CablePrintRenderSession implements PrintRenderSession {
    private final CableCanvasView canvas;
    private final TemplateDetailBean snapshot;
    /**
     * volatile, so a release call from another thread is seen by tasks already posted to the main
     * thread.
     */
    private volatile boolean released;

    public CablePrintRenderSession(CableCanvasView canvas, TemplateDetailBean current) {
        this.canvas = canvas;
        // The snapshot comes from a JSON round trip of the template as it stands at construction.
        this.snapshot = CableTemplateSerializer.fromJson(CableTemplateSerializer.toJson(current));
    }

    @Override
    public void render(int pageNum, RenderCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released) {
                callback.onError();
                return;
            }
            // The page number is only echoed back; every page captures the same snapshot preview.
            callback.onRendered(pageNum, canvas.captureMappedPreview(snapshot), false);
        });
    }

    public void createPrintBitmap(RenderCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released) {
                callback.onError();
                return;
            }
            // Falls back to a factor of 1 when no printer API is set.
            float dpi = BaseApplication.operateApi == null ? 1f
                    : MainActivityHelper.createDpi(BaseApplication.operateApi);
            callback.onRendered(1, canvas.captureMappedPrint(snapshot, dpi), false);
        });
    }

    public Bitmap createPrintRecordBitmap() {
        if (released) return null;
        return canvas.captureMappedPrintRecord(snapshot);
    }

    @Override
    public void release() {
        released = true;
    }
}
