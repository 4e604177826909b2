// Stand-in for uCrop of PictureSelector (com.yalantis.ucrop), which the registry does not serve: only the members this app calls.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How the crop screen loads images: the app hands in its own image loader.
 */
public interface UCropImageEngine {

    /** Shows the image at url in imageView. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Decodes the image at url, at most maxWidth x maxHeight, and hands it (or null) to call. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
