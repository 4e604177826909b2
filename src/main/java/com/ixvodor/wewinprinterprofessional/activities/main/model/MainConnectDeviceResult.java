/*
 * Immutable result that tells the UI which of two connect actions to take, created only through
 * the two static factories because the constructor is private. The action decides which fields are
 * meaningful: only OPEN_DEVICE_SEARCH carries a saved printer and an auto-search flag.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

/**
 * 主页连接设备事件计划模型，输出连接设备动作。
 */
public class MainConnectDeviceResult {

    public enum Action {
        OPEN_DEVICE_SEARCH,
        SHOW_CONNECTING_TOAST
    }

    private final Action action;
    private final MainSavedPrinter savedPrinter;
    private final boolean autoSearch;

    private MainConnectDeviceResult(Action action, MainSavedPrinter savedPrinter, boolean autoSearch) {
        this.action = action;
        this.savedPrinter = savedPrinter;
        this.autoSearch = autoSearch;
    }

    public Action getAction() {
        return action;
    }

    public MainSavedPrinter getSavedPrinter() {
        return savedPrinter;
    }

    public boolean isAutoSearch() {
        return autoSearch;
    }

    public static MainConnectDeviceResult openDeviceSearch(MainSavedPrinter savedPrinter, boolean autoSearch) {
        return new MainConnectDeviceResult(Action.OPEN_DEVICE_SEARCH, savedPrinter, autoSearch);
    }

    public static MainConnectDeviceResult showConnectingToast() {
        // No printer is attached and autoSearch is false, so getSavedPrinter() returns null for
        // this action and callers must check getAction() first.
        return new MainConnectDeviceResult(Action.SHOW_CONNECTING_TOAST, null, false);
    }
}
