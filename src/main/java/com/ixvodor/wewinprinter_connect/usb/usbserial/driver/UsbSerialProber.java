package com.ixvodor.wewinprinter_connect.usb.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

/**
 * Finds the driver of a USB device: by its ids in the probe table, and for the default prober also
 * any device that has a CDC communication interface.
 */
public class UsbSerialProber {

    private final ProbeTable probeTable;
    private final boolean probeCdcInterfaces;

    public UsbSerialProber(ProbeTable probeTable) {
        this(probeTable, false);
    }

    private UsbSerialProber(ProbeTable probeTable, boolean probeCdcInterfaces) {
        this.probeTable = probeTable;
        this.probeCdcInterfaces = probeCdcInterfaces;
    }

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber(new ProbeTable(), true);
    }

    /**
     * The driver for the device, or null when none serves it.
     */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        if (device == null) return null;
        Class<? extends UsbSerialDriver> driverClass = probeTable.findDriver(device.getVendorId(), device.getProductId());
        if (driverClass == null && probeCdcInterfaces && hasCdcInterface(device)) {
            driverClass = CdcAcmSerialDriver.class;
        }
        if (driverClass == null) return null;
        try {
            return driverClass.getConstructor(UsbDevice.class).newInstance(device);
        } catch (Exception e) {
            System.out.println("创建USB驱动失败，原因：" + e.getMessage());
            return null;
        }
    }

    private static boolean hasCdcInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_COMM) return true;
        }
        return false;
    }
}
