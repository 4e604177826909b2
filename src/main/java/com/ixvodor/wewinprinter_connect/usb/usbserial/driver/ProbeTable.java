/*
 * Maps a vendor and product id pair to a driver class. Adding the same pair again replaces its
 * class, and findDriver gives null for an unknown pair.
 */
package com.ixvodor.wewinprinter_connect.usb.usbserial.driver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which driver serves which USB vendor and product id.
 */
public class ProbeTable {

    private final Map<Long, Class<? extends UsbSerialDriver>> products = new LinkedHashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        products.put(key(vendorId, productId), driverClass);
        return this;
    }

    public Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId) {
        return products.get(key(vendorId, productId));
    }

    private static long key(int vendorId, int productId) {
        // Packs both 16-bit ids into one key, so vendor 0x1234 with product 0x5678 gives
        // 0x12345678; higher bits are dropped.
        return ((long) (vendorId & 0xFFFF) << 16) | (productId & 0xFFFF);
    }
}
