/*
 * Renders a bitmap for a page index and reports it, or an error, through a callback; release
 * defaults to doing nothing.
 */
package com.ixvodor.wewinprinterprofessional.activities.preview;

import android.graphics.Bitmap;

public interface PrintRenderSession {
    interface RenderCallback {
        void onRendered(int index, Bitmap bitmap, boolean close);

        void onError();
    }

    void render(int index, RenderCallback callback);

    default void release() {
    }
}
