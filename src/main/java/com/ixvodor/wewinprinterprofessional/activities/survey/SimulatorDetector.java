/*
 * Guesses whether the app is running on an emulator. It lowercases the Build identity strings and
 * looks for known emulator markers in them. The package-private overload runs the same checks on
 * values passed in as arguments.
 */
package com.ixvodor.wewinprinterprofessional.activities.survey;

import android.os.Build;

public final class SimulatorDetector {
    private SimulatorDetector() {
    }

    public static boolean isEmulator() {
        return isEmulator(Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER,
                Build.BRAND, Build.DEVICE, Build.PRODUCT);
    }

    static boolean isEmulator(String fingerprint, String model, String manufacturer,
                              String brand, String device, String product) {
        // Null fields become empty strings, so a missing value fails its checks instead of
        // throwing.
        String finger = fingerprint == null ? "" : fingerprint.toLowerCase();
        String currentModel = model == null ? "" : model.toLowerCase();
        String currentManufacturer = manufacturer == null ? "" : manufacturer.toLowerCase();
        String currentBrand = brand == null ? "" : brand.toLowerCase();
        String currentDevice = device == null ? "" : device.toLowerCase();
        String currentProduct = product == null ? "" : product.toLowerCase();

        // A brand starting with generic or android is not enough on its own; it also needs a
        // generic or emulator device, or an sdk or emulator product. Example: brand android with
        // product sdk_gphone gives true, but brand android with device pixel and product pixel
        // gives false.
        return finger.startsWith("generic")
                || finger.contains("emulator")
                || finger.contains("vbox")
                || currentModel.contains("google_sdk")
                || currentModel.contains("emulator")
                || currentModel.contains("android sdk built for")
                || currentManufacturer.contains("genymotion")
                || ((currentBrand.startsWith("generic") || currentBrand.startsWith("android"))
                && (currentDevice.startsWith("generic")
                || currentDevice.startsWith("emulator")
                || currentProduct.contains("sdk")
                || currentProduct.contains("emulator")));
    }
}
