/*
 * Tracks whether a firmware upgrade is available for the connected printer and exposes the answer
 * as a shared LiveData for indicator dots. check runs on a new thread, reads the printer's
 * versions and asks FirmwareDataFactory for a package. refresh writes the result into the
 * LiveData, and setAvailable works from any thread.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.model.application.BaseModelApplication;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;

import java.util.List;
import java.util.Locale;

public final class FirmwareUpgradeAvailabilityChecker {

    /**
     * A single static value starting at false, shared by every bound dot until it is cleared or
     * refreshed.
     */
    private static final MutableLiveData<Boolean> available = new MutableLiveData<>(false);

    private FirmwareUpgradeAvailabilityChecker() {
    }

    public static LiveData<Boolean> getAvailable() {
        return available;
    }

    public static void setAvailable(boolean available) {
        // setValue is allowed only on the main thread; from other threads, postValue delivers the
        // value to the main thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FirmwareUpgradeAvailabilityChecker.available.setValue(available);
        } else {
            FirmwareUpgradeAvailabilityChecker.available.postValue(available);
        }
    }

    public static void clear() {
        setAvailable(false);
    }

    public static void refresh() {
        if (!isPrinterConnected()) {
            setAvailable(false);
            return;
        }
        // The connection is checked again when the answer arrives, so a printer that disconnects
        // mid-request shows no dot.
        check(value -> setAvailable(isPrinterConnected() && Boolean.TRUE.equals(value)));
    }

    public static void bindDot(@NonNull LifecycleOwner owner, @Nullable ImageView dot) {
        if (dot == null) {
            return;
        }
        // The observer is tied to the owner's lifecycle; false or null hides the dot with GONE.
        getAvailable().observe(owner, available -> dot.setVisibility(Boolean.TRUE.equals(available) ? View.VISIBLE : View.GONE));
    }

    public static void check(@NonNull Callback callback) {
        new Thread(() -> {
            if (!isPrinterConnected()) {
                callback.onResult(false);
                return;
            }
            String printerName = BaseApplication.operateApi.getPrinterName();
            // A name starting with "DL" in any case, or an empty name, reports false without
            // querying the printer.
            if (TextUtils.isEmpty(printerName) || printerName.toUpperCase(Locale.US).startsWith("DL")) {
                callback.onResult(false);
                return;
            }
            List<String> versionList = BaseApplication.operateApi.doOperateCheckPrinterFirmware();
            if (versionList == null || versionList.size() < 2) {
                callback.onResult(false);
                return;
            }
            // Index 0 holds the hardware version and index 1 the firmware version, so fewer than
            // two entries gives false.
            String firmwareVersionNum = versionList.get(1);
            String hardwareVersionNum = versionList.get(0);
            if (TextUtils.isEmpty(firmwareVersionNum) || TextUtils.isEmpty(hardwareVersionNum)) {
                callback.onResult(false);
                return;
            }
            String machineType = ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
            // The printer name is sent as the SN argument.
            FirmwareDataFactory.get().requestVersion(machineType, firmwareVersionNum, hardwareVersionNum, printerName, data ->
                    callback.onResult(isPrinterConnected() && isUsableUpgrade(data)));
        }).start();
    }

    private static boolean isPrinterConnected() {
        return BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected();
    }

    private static boolean isUsableUpgrade(@Nullable FirmwareDataFactory.FirmwareData data) {
        // An upgrade counts only when the response has both a download URL and a firmware version.
        return data != null
                && !TextUtils.isEmpty(data.getResourceUrl())
                && !TextUtils.isEmpty(data.getFirmwareVersionNum());
    }

    public interface Callback {
        void onResult(boolean available);
    }
}
