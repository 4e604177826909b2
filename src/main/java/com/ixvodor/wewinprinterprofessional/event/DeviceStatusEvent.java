/*
 * Wraps a map from OperateCheckStatus to untyped values; the field is final, but the map itself is
 * returned directly and stays mutable.
 */
package com.ixvodor.wewinprinterprofessional.event;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;

import java.util.HashMap;

public class DeviceStatusEvent {

    private final HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> hashMap;

    public DeviceStatusEvent(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> hashMap) {
        this.hashMap = hashMap;
    }

    public HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> getHashMap() {
        return hashMap;
    }
}
