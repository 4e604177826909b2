/*
 * Checks the barcode request in Java, then passes the text, the format's symbology code and the
 * rendering options to a native method that builds the ZintRaster.
 */
package com.ixvodor.views_editor_layout.barcode;

public final class ZintNativeEncoder {

    static {
        // Runs once when the class is initialized, so the native library is loaded before any
        // encodeRaster call. If loading throws, the class fails to initialize.
        System.loadLibrary("main");
    }

    private ZintNativeEncoder() {
    }

    public static ZintRaster encode(
            String content,
            ZintBarcodeFormat format,
            int border,
            float scale,
            boolean inverseColor
    ) {
        // Null and empty content are rejected here, before any native call is made.
        if (content == null || content.isEmpty()) {
            throw new IllegalArgumentException("Barcode content must not be empty");
        }
        if (format == null) {
            throw new IllegalArgumentException("Barcode format must not be null");
        }
        if (scale <= 0f) {
            throw new IllegalArgumentException("Barcode scale must be greater than zero");
        }
        // Only the enum's integer code is passed to native code.
        return encodeRaster(content, format.getSymbology(), border, scale, inverseColor);
    }

    private static native ZintRaster encodeRaster(
            String content,
            int symbology,
            int border,
            float scale,
            boolean inverseColor
    );
}
