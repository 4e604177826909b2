/*
 * Turns a connect-device request into a result for the caller: a toast while an automatic
 * connection is already under way, or opening device search with the saved printer from the print
 * repository.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.usecase;

import com.ixvodor.wewinprinterprofessional.activities.main.model.MainConnectDeviceResult;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainPrintRepository;

public class MainConnectDeviceUseCase {
    private final MainPrintRepository printRepository;

    public MainConnectDeviceUseCase(MainPrintRepository printRepository) {
        this.printRepository = printRepository;
    }

    /**
     * autoConnecting takes priority over autoSearch. When autoConnecting is true, the saved
     * printer is not read at all.
     */
    public MainConnectDeviceResult handleConnectDevice(boolean autoSearch, boolean autoConnecting) {
        if (autoConnecting) {
            return MainConnectDeviceResult.showConnectingToast();
        }
        return MainConnectDeviceResult.openDeviceSearch(printRepository.getSavedPrinter(), autoSearch);
    }

    public MainConnectDeviceResult requestConnect() {
        return MainConnectDeviceResult.openDeviceSearch(printRepository.getSavedPrinter(), false);
    }
}
