package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;

/**
 * One element of a label handed to the SDK. An image element is drawn at the label's top left,
 * width x height pixels, scaled by imageScaleMultiple.
 */
public class ixvodorPrinterBlockParamHelper {

    public enum ViewTypeEnum {
        image
    }

    private ViewTypeEnum viewType = ViewTypeEnum.image;
    private Bitmap bitmap;
    private int width = 0;
    private int height = 0;
    private float imageScaleMultiple = 1.0F;

    public void setViewType(ViewTypeEnum viewType) {
        this.viewType = viewType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getImageScaleMultiple() {
        return imageScaleMultiple;
    }

    public void setImageScaleMultiple(float imageScaleMultiple) {
        this.imageScaleMultiple = imageScaleMultiple;
    }
}
