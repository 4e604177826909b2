// Stand-in for Huawei Scan Kit (com.huawei.hms.ml.scan), which the registry does not serve: only the members this app calls.
package com.huawei.hms.ml.scan;

/**
 * One code found in an image: its text, and the camera zoom the decoder suggests for a retry.
 */
public class HmsScan {

    private final String originalValue;
    private final double zoomValue;

    public HmsScan(String originalValue, double zoomValue) {
        this.originalValue = originalValue;
        this.zoomValue = zoomValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public double getZoomValue() {
        return zoomValue;
    }
}
