/*
 * Answers printer-state queries from the printer API held on the application class and from the
 * app's private shared preferences. Each flag method returns false when that API is absent, and
 * the name falls back to an empty string. The status query uses the name to rule out models whose
 * prefix is in a fixed list, then asks the API for a single status entry.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.repository;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainSavedPrinter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MainPrintRepositoryImpl implements MainPrintRepository {
    private static final String PREF_NAME = "wewinprinterParam";

    private final Application application;

    public MainPrintRepositoryImpl(Application application) {
        this.application = application;
    }

    @Override
    public boolean isPrinterConnected() {
        return BaseApplication.operateApi != null
                && BaseApplication.operateApi.isConnected();
    }

    @Override
    public boolean isSerialWorking() {
        return BaseApplication.operateApi != null
                && BaseApplication.operateApi.isSerialWorking();
    }

    @Override
    public boolean isPrinting() {
        return BaseApplication.operateApi != null
                && BaseApplication.operateApi.isPrinting();
    }

    @Override
    public boolean isRfidPrinter() {
        return BaseApplication.operateApi != null
                && BaseApplication.operateApi.isRFIDPrinter();
    }

    @Override
    public int getPrinterStatus() {
        String printerName = getPrinterName();
        // Returns 0 without querying when there is no name, when the model is in the
        // older-protocol list or when no API exists. It also returns 0 for a null map or an empty
        // status.
        if (TextUtils.isEmpty(printerName) || !isNewProtocolPrinter(printerName)
                || BaseApplication.operateApi == null) {
            return 0;
        }
        List<ixvodorPrinterOperateAPI.OperateCheckStatus> checkList = new ArrayList<>();
        checkList.add(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
        // Requests only the printer status item from the API.
        HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> statusMap =
                BaseApplication.operateApi.doOperateCheckPrinter(checkList, 1000);
        if (statusMap == null) {
            return 0;
        }
        Object status = statusMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
        if (status == null || TextUtils.isEmpty(status.toString())) {
            return 0;
        }
        // The value is converted through its string form, so a number and numeric text give the
        // same int.
        return Integer.parseInt(status.toString());
    }

    @Override
    public String getPrinterName() {
        return BaseApplication.operateApi == null
                ? ""
                : Objects.toString(BaseApplication.operateApi.getPrinterName(), "");
    }

    @Override
    public int getDefaultPrintCopies() {
        String copyString = getShareString(BaseActivity.ShareKeyName.labelCopies);
        if (TextUtils.isEmpty(copyString)) {
            return 1;
        }
        // Falls back to 1 for a missing, non-numeric or non-positive value; for example, "3" gives
        // 3, "0" gives 1 and "abc" gives 1.
        try {
            int copies = Integer.parseInt(copyString);
            return copies > 0 ? copies : 1;
        } catch (NumberFormatException ignored) {
            return 1;
        }
    }

    @Override
    public MainSavedPrinter getSavedPrinter() {
        return new MainSavedPrinter(
                getShareString(BaseActivity.ShareKeyName.printerName),
                getShareString(BaseActivity.ShareKeyName.printerConnectType),
                getShareString(BaseActivity.ShareKeyName.printerConnectAddress),
                getShareString(BaseActivity.ShareKeyName.printerConnectPort)
        );
    }

    private String getShareString(BaseActivity.ShareKeyName key) {
        // Missing keys read as empty, and values are trimmed so surrounding spaces do not break
        // the parsing of copies.
        String value = application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key.toString(), "");
        return value == null ? "" : value.trim();
    }

    private boolean isNewProtocolPrinter(String printerName) {
        // Lowercases with a fixed locale so the prefix match does not depend on the device
        // language. For example, "P50-X" becomes "p50-x", matches "p50" and is treated as old
        // protocol.
        String normalized = printerName.toLowerCase(Locale.US);
        String[] oldProtocols = {"p70", "p30", "p50", "p1200", "h50"};
        for (String oldProtocol : oldProtocols) {
            if (normalized.startsWith(oldProtocol)) {
                return false;
            }
        }
        return true;
    }
}
