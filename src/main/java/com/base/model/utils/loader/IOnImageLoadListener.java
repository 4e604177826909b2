/*
 * Reports an image load: model with bitmap, or the failure.
 */
package com.base.model.utils.loader;

import android.graphics.Bitmap;

public interface IOnImageLoadListener {
    void onSuccess(Object model, Bitmap resource);
    void onFail(Throwable e);
}
