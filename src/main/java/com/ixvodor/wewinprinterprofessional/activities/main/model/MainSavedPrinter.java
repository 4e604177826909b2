/*
 * Immutable snapshot of a saved printer's name, connect type, address and port, read by the UI
 * when it starts a connection. The two has-methods report whether enough data is present.
 * getSearchType turns the connect type string into a numeric search type.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

import android.text.TextUtils;

/**
 * 主页已保存打印机快照，供 UI 层触发连接流程。
 */
public class MainSavedPrinter {

    private final String printerName;
    private final String printerConnectType;
    private final String printerConnectAddress;
    private final String printerConnectPort;

    public MainSavedPrinter(String printerName,
                            String printerConnectType,
                            String printerConnectAddress,
                            String printerConnectPort) {
        this.printerName = printerName;
        this.printerConnectType = printerConnectType;
        this.printerConnectAddress = printerConnectAddress;
        this.printerConnectPort = printerConnectPort;
    }

    public String getPrinterName() {
        return printerName;
    }

    public String getPrinterConnectType() {
        return printerConnectType;
    }

    public String getPrinterConnectAddress() {
        return printerConnectAddress;
    }

    public String getPrinterConnectPort() {
        return printerConnectPort;
    }

    /**
     * Needs both name and address to be non-empty, and TextUtils.isEmpty treats null and "" alike.
     * Type and port are not checked, so a printer named "P1" with address "" returns false.
     */
    public boolean hasPrinterIdentity() {
        return !TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerConnectAddress);
    }

    public boolean hasSearchType() {
        return !TextUtils.isEmpty(printerConnectType);
    }

    // 将连接类型映射为搜索类型：network=3，wifi=2，bluetooth_ble=1，其他为 0
    public int getSearchType() {
        // Comparisons are exact and case-sensitive, and calling equals on the literal means a null
        // type does not throw; for example "WiFi" or null both fall through to 0.
        if ("network".equals(printerConnectType)) {
            return 3;
        }
        if ("wifi".equals(printerConnectType)) {
            return 2;
        }
        if ("bluetooth_ble".equals(printerConnectType)) {
            return 1;
        }
        return 0;
    }
}
