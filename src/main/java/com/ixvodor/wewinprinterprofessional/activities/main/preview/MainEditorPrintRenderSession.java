/*
 * Renders print-preview bitmaps of a label from the live editor layout and hands each result to a
 * callback. Each render call starts its own thread, which builds the preview and reports either a
 * bitmap with a flag or an error. Calling release sets a shared flag that turns both later renders
 * and renders already in progress into errors.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.preview;

import android.content.Context;
import android.graphics.Bitmap;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRenderSession;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;

import java.util.ArrayList;

public final class MainEditorPrintRenderSession implements PrintRenderSession {

    private final Context context;
    private final JingLabelInfo labelInfo;
    private final ViewsEditorLayout editorLayout;

    /**
     * Written by release on any thread and read by the render threads; volatile makes that write
     * visible to them.
     */
    private volatile boolean released;

    public MainEditorPrintRenderSession(Context context, JingLabelInfo labelInfo,
                                        ViewsEditorLayout editorLayout) {
        // Keeps the application context, so the session holds no reference to the context the
        // caller passed in.
        this.context = context.getApplicationContext();
        this.labelInfo = labelInfo;
        this.editorLayout = editorLayout;
    }

    @Override
    public void render(int index, RenderCallback renderCallback) {
        new Thread(() -> {
            if (released) {
                renderCallback.onError();
                return;
            }
            ArrayList<Object> previewResult = EditorHelper.createPreview(
                    labelInfo, context, index, editorLayout);
            // The flag is checked again because release can happen while the preview is being
            // built; element 0 must be the bitmap and element 1 is read as the flag.
            if (released || previewResult == null || previewResult.size() < 2
                    || !(previewResult.get(0) instanceof Bitmap)) {
                renderCallback.onError();
                return;
            }
            renderCallback.onRendered(
                    index,
                    (Bitmap) previewResult.get(0),
                    Boolean.TRUE.equals(previewResult.get(1))
            );
        }).start();
    }

    @Override
    public void release() {
        released = true;
    }
}
