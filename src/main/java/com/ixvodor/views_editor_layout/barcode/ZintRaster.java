/*
 * Holds one encoded barcode image: its pixel size, its module count and its ARGB pixels. The
 * package-private constructor limits creation to code in this package or native code.
 */
package com.ixvodor.views_editor_layout.barcode;

public final class ZintRaster {
    private final int width;
    private final int height;
    private final int moduleCount;
    private final int[] argbPixels;

    ZintRaster(int width, int height, int moduleCount, int[] argbPixels) {
        this.width = width;
        this.height = height;
        this.moduleCount = moduleCount;
        this.argbPixels = argbPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    /**
     * Returns the stored array itself, so a caller's writes to it change this raster.
     */
    public int[] getArgbPixels() {
        return argbPixels;
    }
}
