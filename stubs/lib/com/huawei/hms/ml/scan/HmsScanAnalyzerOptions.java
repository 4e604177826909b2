// Stand-in for Huawei Scan Kit (com.huawei.hms.ml.scan), which the registry does not serve: only the members this app calls.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    /** The code kinds asked for, as the caller's bit mask (the app asks for all of them). */
    public final int scanTypes;
    /** Whether the image is a still photo, which is searched harder than a camera frame. */
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int scanTypes, boolean photoMode) {
        this.scanTypes = scanTypes;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int scanTypes;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = type;
            for (int more : moreTypes) {
                scanTypes |= more;
            }
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes, photoMode);
        }
    }
}
